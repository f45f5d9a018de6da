package com.fenvidor.excel.ui.mime.template;

import com.brarefen.common.base.BasePresenter;

/**
 * Loads the template list for one model type.
 */
public interface TemplateListPresenter extends BasePresenter {
    void loadTemplates(String modelType);
}
