/*
 * Request carrying a category and a user id, set only through the constructor.
 */
package com.lorrofen.flow.data.model.common;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;

/**
 * The ConstructorProperties names let bean-aware deserializers match constructor arguments by
 * name.
 */
@AllArgsConstructor(onConstructor=@_(@ConstructorProperties({"category","userId"})))
public class CollectionFolderRequest extends CommonRequest{
	int category;
	long userId;
}
