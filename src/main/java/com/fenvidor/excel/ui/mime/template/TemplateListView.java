/*
 * Receives the template list parsed by the presenter once the load succeeds.
 */
package com.fenvidor.excel.ui.mime.template;

import com.brarefen.common.base.BaseView;
import com.fenvidor.excel.entitys.TemplateFileModel;

import java.util.List;

public interface TemplateListView extends BaseView {
    void getMenuSuccess(List<TemplateFileModel> list);
}
