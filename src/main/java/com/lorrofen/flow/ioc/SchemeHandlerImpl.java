/*
 * Scheme handler registered as a singleton service. Its only action is to write the received URL
 * to the error log under the SchemeHandler tag.
 */
package com.lorrofen.flow.ioc;

import android.util.Log;

import com.baidu.flow.ioc.interfaces.ISchemeHandler;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

@Service
@Singleton
public class SchemeHandlerImpl implements ISchemeHandler{

    @Override
    public void handle(String url) {
        Log.e("SchemeHandler","impl scheme: " + url);
    }
}
