/*
 * Server reply describing one collection folder by id, name and a list of photo strings. Its
 * Lombok accessors and equality ignore CommonResponse fields.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class CollectionFolderResponse extends CommonResponse {
    private CollectionFolderData data;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof CollectionFolderResponse;
    }

    @Data
    public class CollectionFolderData {
        private String id;
        private String name;
        private List<String> photos;

        public boolean canEqual(Object o) {
            return o instanceof CollectionFolderData;
        }
    }
}
