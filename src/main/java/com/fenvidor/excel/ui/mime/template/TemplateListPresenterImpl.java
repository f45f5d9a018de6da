/*
 * Loads a template list for a type and passes it to TemplateListView. The request URL is a fixed
 * base plus "/" + type + ".json", so a type "abc" ends in "/abc.json". The untyped response is
 * turned back into JSON with gson and parsed as a list of TemplateFileModel before getMenuSuccess
 * is called.
 */
package com.fenvidor.excel.ui.mime.template;

import com.google.gson.reflect.TypeToken;
import com.brarefen.common.base.BasePresenterImpl;
import com.brarefen.common.exception.ApiException;
import com.brarefen.common.rx.BaseObserver;
import com.fenvidor.excel.entitys.TemplateFileModel;

import java.util.List;

public class TemplateListPresenterImpl extends BasePresenterImpl<TemplateListView> implements TemplateListPresenter {

    public TemplateListPresenterImpl(TemplateListView view) {
        super(view);
    }

    @Override
    public void loadTemplates(String type) {
        // The loading dialog is opened before the request is subscribed.
        view.showLoadingDialog();
        String httpPath= "/"+type;

        httpPath = "https://cdn.example/moban" + httpPath + ".json";
        doSubscribe(apiService.getByUrl(httpPath), new BaseObserver() {
            @Override
            public void onFailure(ApiException apiException) {
                // Failure handling is left to BaseObserver; the view gets no callback.
                super.onFailure(apiException);

            }

            @Override
            public void onSuccess(Object o) {
                TypeToken<List<TemplateFileModel>> listType = new TypeToken<List<TemplateFileModel>>() {
                };
                // The round trip through gson.toJson converts the untyped response into typed
                // TemplateFileModel objects.
                List<TemplateFileModel> templates = gson.fromJson(gson.toJson(o), listType.getType());
                view.getMenuSuccess(templates);
            }
        });
    }
}
