/*
 * Shows a two-column grid of spreadsheet templates and offers preview, share and edit for each
 * item. A tap in baseOnClick asks for storage permission through a permission callback, which
 * after its VIP or reward check calls back into previewExcelTemplate, shareTemplateFile or
 * showDialogForEdit. Each action works on a local copy under FileManager's download path,
 * downloading it first behind a loading dialog when it is absent. Editing needs a logged-in user
 * whose token and id are copied into WpsNetClient's session, and the edit screen's result returns
 * through launcher.
 */
package com.fenvidor.excel.ui.mime.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.smchat.nzhyyy.R;
import com.tencent.smtt.sdk.TbsReaderView;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.utils.LogUtil;
import com.brarefen.common.utils.PermissionUtils;
import com.brarefen.common.utils.ShareUtils;
import com.brarefen.common.utils.ToastUtil;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;
import com.vwps.network.data.entity.WpsFileModel;
import com.vwps.network.api.client.WpsNetClient;
import com.vwps.network.ui.EditActivity;
import com.fenvidor.excel.databinding.FraTemplateBinding;
import com.fenvidor.excel.entitys.TemplateFileModel;
import com.fenvidor.excel.ui.adapter.TemplateAdapter;
import com.fenvidor.excel.ui.mime.yulan.YulanActivity;
import com.fenvidor.excel.utils.FileManager;
import com.fenvidor.excel.utils.HttpRequestBase;
import com.fenvidor.excel.utils.VTBStringUtils;
import com.fenvidor.excel.widget.dialog.FileNameInputDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TemplateFileFragment extends BaseFragment<FraTemplateBinding, BasePresenter> implements OnItemClickListener {
    /**
     * Template type; it decides the file ending that VTBStringUtils.getModeEndsWith gives local
     * paths and the chosen file name.
     */
    private String type;
    private TemplateAdapter adapter;
    /**
     * Shared with the adapter: setData refills this same list before handing it to the adapter.
     */
    private List<TemplateFileModel> listAda;

    /**
     * Used by the system when it re-creates the fragment; type and list then come from the
     * arguments.
     */
    public TemplateFileFragment() {
    }

    /**
     * Stores type and list both in fields and in the arguments, so initView can restore them after
     * the no-argument constructor is used; the list must be Serializable or the cast throws.
     */
    public TemplateFileFragment(String type, List<TemplateFileModel> listAda) {
        this.type = type;
        this.listAda = listAda;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putSerializable("listAda", (Serializable) listAda);
        setArguments(arguments);
    }

    /**
     * Returns the text after the last dot, for example "report.xlsx" gives "xlsx", while "report"
     * and "report." give "", as do null and empty input.
     */
    private String getFileType(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int lastIndexOf = str.lastIndexOf('.');
        if (lastIndexOf > -1) {
            return str.substring(lastIndexOf + 1);
        }
        return "";
    }

    public static TemplateFileFragment newInstance(String type, List<TemplateFileModel> listAda) {
        return new TemplateFileFragment(type, listAda);
    }

    /**
     * Set to 0 before an edit and 1 before a preview by the permission and reward callbacks.
     */
    int eventType = 0;

    /**
     * Registered during field initialisation because AndroidX requires registerForActivityResult
     * to be called before the fragment is created; it receives the result of EditActivity launched
     * by editLocalTemplateFile.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A missing Intent is ignored, so only an OK result with data touches the user info.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                // A missing "code" extra defaults to -1, so it falls into the else branch and
                // clears the stored user info just as a failure code does.
                int code = result.getData().getIntExtra("code", -1);
                if (code == 0) {
                    // Only a code of 0 with a non-null model updates the host, which must be a
                    // TemplateActivity or the cast throws.
                    WpsFileModel model = (WpsFileModel) result.getData().getSerializableExtra("wpsFileModel");
                    if (model != null) {
                        ((TemplateActivity) getActivity()).updateModelInfo(model);
                    }
                } else {
                    //返回码非0时清除用户信息
                    UserInfoUtils.getInstance().setUserInfoEntity(null);
                }
            }

        }
    });


    /**
     * Builds the local path from the download directory plus the model name, adjusted by
     * getModeEndsWith for type; an absent file is downloaded, an existing one is previewed at
     * once.
     */
    final void previewExcelTemplate(TemplateFileModel model) {
        String localFile = FileManager.getInstance(getContext()).getWps_down_load_path() + model.getName();
        String modlePath = VTBStringUtils.getModeEndsWith(type, localFile);
        File file = new File(modlePath);
        if (!file.exists()) {
            downloadFile(modlePath, model.getUrl());
        } else {
            previewExcelTemplateAfterDownload(modlePath);
        }
    }

    /**
     * Uses TbsReaderView.preOpen with the file's extension to test whether the TBS reader can show
     * it; if it can, YulanActivity opens with the path and type, otherwise the file goes to the
     * login or edit path.
     */
    final void previewExcelTemplateAfterDownload(String localFile) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", localFile);
        bundle.putString("tempPath", getActivity().getExternalCacheDir().getPath());
        boolean canOpenFile = false;
        try {
            TbsReaderView tbsReaderView = new TbsReaderView(getActivity(), new TbsReaderView.ReaderCallback() {
                @Override
                public void onCallBackAction(Integer arg1, Object arg2, Object arg3) {
                }
            });
            // canOpenFile stays false if the view cannot be built, which sends the file to editing
            // rather than preview.
            canOpenFile = tbsReaderView.preOpen(getFileType(localFile), false);
        } catch (IllegalAccessError e) {
            // A TBS SDK without the reader view refuses to create it: the file cannot be opened here.
        }

        //能预览时直接预览，否则登录后进入编辑
        if (canOpenFile) {
            Intent intent = new Intent(getActivity(), YulanActivity.class);
            intent.putExtra("localPath", localFile);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            // Not logged in leads to the login screen; otherwise the stored token and user id are
            // copied into WpsNetClient.getSession() before editing.
            UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
            if (UserInfoUtils.getInstance().getUserInfoEntity() == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                WpsNetClient.getSession().setToken(userInfoEntity.getToken());
                WpsNetClient.getSession().setUserId(userInfoEntity.getUserInfo().getId() + "");
                editLocalTemplateFile(localFile);
            }

        }
    }

    private void shareFileWithAd(TemplateFileModel model) {
        shareTemplateFileToOtherApp(model);
    }


    /**
     * Sharing runs through shareFileWithAd and shareTemplateFileToOtherApp down to
     * shareFileToOtherAPP, passing only the model.
     */
    final void shareTemplateFile(View view, TemplateFileModel model) {
        shareFileWithAd(model);
    }

    private void shareTemplateFileToOtherApp(TemplateFileModel model) {
        shareFileToOtherAPP(model);
    }

    private void shareToOtherApp(String localFile) {
        // Hands the path to ShareUtils with the app's file provider authority string, which
        // ShareUtils needs to expose the file to the receiving app.
        ShareUtils.shareFile(mContext, "com.smchat.nzhyyy.fileProvider", localFile);

    }

    /**
     * Opens the login screen when no user is stored; otherwise copies the token and the user id,
     * as text, into WpsNetClient's session before editing, so the session is set before
     * EditActivity starts.
     */
    final void showDialogForEdit(TemplateFileModel model) {

        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (UserInfoUtils.getInstance().getUserInfoEntity() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            WpsNetClient.getSession().setToken(userInfoEntity.getToken());
            WpsNetClient.getSession().setUserId(userInfoEntity.getUserInfo().getId() + "");
            startEditTemplateFile(model);
        }
    }

    /**
     * Same path rule as previewExcelTemplate: downloads when the adjusted file is absent,
     * otherwise goes straight to the file name dialog.
     */
    private void startEditTemplateFile(TemplateFileModel model) {
        String localFile = FileManager.getInstance(getContext()).getWps_down_load_path() + model.getName();
        String modlePath = VTBStringUtils.getModeEndsWith(type, localFile);
        File file = new File(modlePath);
        if (!file.exists()) {
            downloadFile(modlePath, model.getUrl());
        } else {
            editLocalTemplateFile(modlePath);
        }
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void baseOnClick(View view, int position, Object model) {
        switch (view.getId()) {
            case R.id.iv_image: {
                PermissionUtils.requestPermissionsWithPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new PreviewPermissionCallback(this, model), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");


                break;
            }
            case R.id.layout_share: {
                PermissionUtils.requestPermissionsWithPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new SharePermissionCallback(this, view, model), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            }
            case R.id.layout_edit: {

                PermissionUtils.requestPermissionsWithPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new EditPermissionCallback(this, model), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

                break;
            }
        }

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_template;
    }

    /**
     * Runs after the system recreates the fragment with the no-argument constructor, when type is
     * still null, and restores both fields from the arguments; requireArguments throws if none
     * were set.
     */
    @Override
    public void initView() {
        if (type == null) {
            type = requireArguments().getString("type");
            listAda = (List<TemplateFileModel>) requireArguments().getSerializable("listAda");
        }
        // Guards against a missing list so the adapter always gets a non-null one.
        if (listAda == null) {
            listAda = new ArrayList<>();
        }
        // Two columns, vertical, not reversed.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        adapter = new TemplateAdapter(mContext, listAda, R.layout.item_template, this);
        binding.recycler.setAdapter(adapter);
    }

    /**
     * Only valid after initView has created the adapter. data must not be listAda itself, or clear
     * would empty it before addAll and the grid would show nothing.
     */
    public void setData(List<TemplateFileModel> data) {
        listAda.clear();
        listAda.addAll(data);
        adapter.addAllAndClear(listAda);
    }

    @Override
    public void bindEvent() {
    }

    /**
     * getModeEndsWith is applied to localFile again here, and the resulting path is both the
     * download target and what DownloadCallback receives; the loading dialog opened here is hidden
     * by DownloadFailedRunnable on failure.
     */
    void downloadFile(String localFile, String url) {
        String modlePath = VTBStringUtils.getModeEndsWith(type, localFile);
        LogUtil.print(TemplateFileFragment.class.getSimpleName(), modlePath);
        showLoadingDialog();
        HttpRequestBase.download(url, modlePath, new DownloadCallback(this, modlePath));
    }

    /**
     * Asks for a file name; on confirm EditActivity starts through launcher with the local path,
     * mode 36, the name adjusted for type, and the file type from VTBStringUtils. Cancelling does
     * nothing.
     */
    void editLocalTemplateFile(String localFile) {
        new FileNameInputDialog(mContext, new FileNameInputDialog.OnInputListener() {
            @Override
            public void onConfirm(String result) {
                Intent intent = new Intent(mContext, EditActivity.class);
                intent.putExtra("filePath", localFile);
                intent.putExtra("mode", 36);
                String endsWith = VTBStringUtils.getModeEndsWith(type, result);
                intent.putExtra("fileName", endsWith);
                intent.putExtra("fileType", VTBStringUtils.getModelType(localFile));
                launcher.launch(intent);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    void shareFileToOtherAPP(TemplateFileModel model) {
        // The existence check uses the unadjusted path, while a download is written to the path
        // adjusted by getModeEndsWith; the path reported on success is the one shared.
        String localFile = FileManager.getInstance(mContext).getWps_down_load_path() + model.getName();
        File file = new File(localFile);
        if (!file.exists()) {
            String modlePath = VTBStringUtils.getModeEndsWith(type, localFile);
            showLoadingDialog();
            HttpRequestBase.download(model.getUrl(), modlePath, new HttpRequestBase.DownloadListener() {
                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadSuccess(final String filePath) {
                    // The result is posted with runOnUiThread so that hiding the dialog and
                    // sharing happen on the main thread; if mContext is null nothing runs and the
                    // loading dialog stays open.
                    Activity activity = mContext;
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                shareToOtherApp(filePath);
                            }
                        });
                    }

                }

                @Override
                public void onDownloadFailed() {
                    // Same main-thread handling for failure: hide the dialog, then show the
                    // failure toast.
                    Activity activity = mContext;
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                ToastUtil.show("下载模板失败！");
                            }
                        });
                    }

                }
            });
        } else {
            shareToOtherApp(localFile);
        }
    }
}
