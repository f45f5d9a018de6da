/*
 * Declares the presenter call that loads templates for one type.
 */
package com.fenvidor.excel.ui.mime.template;

import com.brarefen.common.base.IBasePresenter;

public interface TemplateListPresenter extends IBasePresenter {
    void loadTemplates(String modelType);
}
