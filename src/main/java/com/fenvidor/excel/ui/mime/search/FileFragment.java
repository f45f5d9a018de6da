/*
 * Shows a list of remote document records as search results and lets the user open, delete or
 * share each one. A host passes the list in through setData, which sorts it and feeds the adapter.
 * Tapping an item opens it in the editor. A record's more button stores that record in
 * selectFileModel and opens a popup menu whose actions read that field. Deleting runs a server
 * call, then a local database delete on an io thread, then removes the record from fileList and
 * redraws; sharing uses the local copy when its file exists and otherwise downloads it first.
 */
package com.fenvidor.excel.ui.mime.search;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.smchat.nzhyyy.R;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.LogUtil;
import com.brarefen.common.utils.PermissionUtils;
import com.brarefen.common.utils.ShareUtils;
import com.brarefen.common.utils.ToastUtil;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;
import com.vwps.network.api.WpsNetService;
import com.vwps.network.api.client.WpsNetClient;
import com.vwps.network.download.DownloadCallback;
import com.vwps.network.download.FileDownloader;
import com.vwps.network.dao.WpsFileModelDatabase;
import com.vwps.network.dao.WpsFileModelDao;
import com.vwps.network.data.entity.ResultBase;
import com.vwps.network.data.entity.WpsFileModel;
import com.vwps.network.ui.EditActivity;
import com.fenvidor.excel.databinding.FraSearchFileBinding;
import com.fenvidor.excel.ui.adapter.FileItemAdapter;
import com.fenvidor.excel.utils.FileManager;
import com.fenvidor.excel.utils.VTBStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileFragment extends BaseFragment<FraSearchFileBinding, BasePresenter> {

    private FileItemAdapter fileAdapter;
    /**
     * The list behind the adapter; setData replaces it with the caller's own list object, so later
     * adds and removes through deAdd change that same object.
     */
    private List<WpsFileModel> fileList;
    private LinearLayoutManager linearLayoutManager;
    private WpsFileModelDao wpsFileModelDao;
    private WpsNetService wpsNetService;
    /**
     * The record whose more button was tapped last; both popup menu actions act on it, and it
     * stays set after the menu closes.
     */
    private WpsFileModel selectFileModel;

    public static FileFragment newInstance() {
        return new FileFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_search_file;
    }

    @Override
    public void initView() {
        // Starts empty so deAdd has a list to change even before any setData call.
        fileList = new ArrayList<>();
        wpsNetService = WpsNetClient.getInstance().getWpsNetService();
        // DAO used by deleteFileFromDB on an io thread; initView has to run before any delete, or
        // this field is still null.
        wpsFileModelDao = WpsFileModelDatabase.getInstance(mContext).wpsFileModelDao();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A tap on the row opens the record for editing; a tap on its more button stores the
        // record before the menu opens, so the menu handlers see it.
        fileAdapter = new FileItemAdapter(getActivity(), new FileItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, WpsFileModel fileModel) {
                editRemoteFile(fileModel);
            }

            @Override
            public void onMoreClick(int position, WpsFileModel fileModel, View targetView) {
                selectFileModel = fileModel;
                showPopupMenu(targetView);
            }
        });
        fileAdapter.setType(0);
        binding.recycler.setAdapter(fileAdapter);
        binding.recycler.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }

    /**
     * Entry point for outside callers and for deAdd; after sorting it also switches the empty-list
     * warning on or off.
     */
    public void setData(List<WpsFileModel> fileModels) {
        // Sorts the given list in place by creation time, newest first, and keeps it as fileList,
        // so that deAdd changes the results shown.
        fileList = fileModels;
        Collections.sort(fileModels, new Comparator<WpsFileModel>() {
            @Override
            public int compare(WpsFileModel o1, WpsFileModel o2) {
                return Long.compare(o2.getCreateTime(), o1.getCreateTime());
            }
        });
        fileAdapter.setData(fileModels);
        showWarn(fileModels);
    }

    /**
     * Adds or removes one record, then runs setData again so the list is re-sorted and the warning
     * re-checked; for example, removing the only record leaves an empty list and shows tvWarn.
     * Removal uses List.remove(Object), which drops the first element equal to the record.
     */
    private void deAdd(WpsFileModel fileModel, boolean add) {
        if (add) {
            fileList.add(fileModel);
        } else {
            fileList.remove(fileModel);
        }
        setData(fileList);
    }

    private void editRemoteFile(WpsFileModel fileModel) {
        // 编辑需要获取存储权限
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity != null) {
            PermissionUtils.requestPermissionsWithPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean allGranted) {
                    // The session token and user id are set before EditActivity starts, and only
                    // when every requested permission was granted; a refusal does nothing.
                    if (allGranted) {
                        FileManager.getInstance(mContext).initWpsInfo(mContext);
                        WpsNetClient.getSession().setToken(userInfoEntity.getToken());
                        WpsNetClient.getSession().setUserId(String.valueOf(userInfoEntity.getUserInfo().getId()));
                        EditActivity.editRemoteFile(getActivity(), String.valueOf(fileModel.getFileId()), fileModel.getFileType());
                    }
                }
            }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    private void showWarn(List<WpsFileModel> fileModelList) {
        // Null and empty lists both count as no results and show the warning text; one or more
        // records hide it.
        if (fileModelList != null && fileModelList.size() > 0) {
            if (binding.tvWarn != null) {
                binding.tvWarn.setVisibility(View.GONE);
            }
        } else {
            if (binding.tvWarn != null) {
                binding.tvWarn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The server delete comes first, and the local row and list entry are removed only when the
     * reply reports success; with no logged-in user nothing happens at all.
     */
    void deleteFile(WpsFileModel fileModel) {
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity == null) {
            return;
        }
        // The request runs on the io scheduler and its callbacks on the main thread, because they
        // drive the loading dialog and toasts.
        wpsNetService.deleteFile(userInfoEntity.getToken(), String.valueOf(fileModel.getFileId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultBase<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(@NonNull ResultBase<Object> result) {
                        hideLoadingDialog();
                        LogUtil.print("----------------------", new Gson().toJson(result));
                        // Only status 10000 counts as success; any other status shows the server
                        // message and leaves local data unchanged.
                        if (result.getStatus() == 10000) {
                            deleteFileFromDB(fileModel);
                            ToastUtil.show("文件删除成功");
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport error hides the dialog and shows the exception message;
                        // nothing local is deleted.
                        hideLoadingDialog();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void deleteFileFromDB(WpsFileModel fileModel) {
        // Observable.just(1) only carries the DAO delete onto the io scheduler; the emitted value
        // itself is ignored.
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        wpsFileModelDao.delete(fileModel);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        // Back on the main thread the record is dropped from the shown list; if
                        // the DAO delete throws, onNext is never reached and the list keeps the
                        // record.
                        deleteFileFromDBSuccess(fileModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void deleteFileFromDBSuccess(WpsFileModel fileModel) {
        deAdd(fileModel, false);
    }

    public void shareFileToOtherApp(String filePath) {
        // Passes the path and a fixed provider authority to ShareUtils.
        ShareUtils.shareFile(mContext, "com.smchat.nzhyyy.fileProvider", filePath);
    }

    private void downloadFileToShare(WpsFileModel model) {
        // initWpsInfo runs before the download path is read, the same order editRemoteFile uses
        // before opening the editor.
        FileManager.getInstance(mContext).initWpsInfo(mContext);
        String localPath = FileManager.getInstance(mContext).getWps_down_load_path() + model.getName();
        showLoadingDialog();
        // Maps the type code to a type name for getModeEndsWith: "w" to word, "s" to excel, "p" to
        // ppt, and any other code, null included, to word.
        if ("w".equals(model.getFileType())) {
            localPath = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.word.name(), localPath);
        } else if ("s".equals(model.getFileType())) {
            localPath = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.excel.name(), localPath);
        } else if ("p".equals(model.getFileType())) {
            localPath = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.ppt.name(), localPath);
        } else {
            localPath = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.word.name(), localPath);
        }
        LogUtil.print("----------------", localPath + "========" + model.getDownloadUrl());
        // The loading dialog shown above stays up until one of these callbacks runs; each one
        // moves to the UI thread with runOnUiThread before touching the dialog or a toast.
        FileDownloader.getInstance().download(localPath, model.getDownloadUrl(), new DownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        shareFileToOtherApp(filePath);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtil.show("加载文件失败");
                    }
                });
            }
        });
    }

    private void shareFileToOtherAPP(WpsFileModel wpsFileModel) {
        // Prefers the stored local copy; an empty path, or a path whose file no longer exists,
        // leads to a fresh download into the download folder followed by the share.
        if (!StringUtils.isEmpty(wpsFileModel.getLocal_file_path())) {
            File file = new File(wpsFileModel.getLocal_file_path());
            if (file.exists()) {
                shareFileToOtherApp(wpsFileModel.getLocal_file_path());
            } else {
                downloadFileToShare(wpsFileModel);
            }
        } else {
            downloadFileToShare(wpsFileModel);
        }
    }

    /**
     * Does nothing until a record has been chosen through a more button.
     */
    public void sharedFileToOtherApp() {
        if (selectFileModel != null) {
            shareFileToOtherAPP(selectFileModel);
        }
    }

    private void showPopupMenu(View anchorView) {
        // The click listener is set after show(); it still gets every click, since clicks only
        // come later from the user.
        PopupMenu popup = new PopupMenu(getActivity(), anchorView);
        popup.getMenuInflater().inflate(R.menu.wps_file_more, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Every item, known or not, returns true, so each click counts as handled.
                switch (menuItem.getItemId()) {
                    case R.id.menu_delete_excel_file:
                        // 删除选中的文件
                        if (selectFileModel != null) {
                            deleteFile(selectFileModel);
                        }
                        return true;
                    case R.id.menu_shared:
                        // 分享选中的文件
                        sharedFileToOtherApp();
                        return true;
                    default:
                        return true;
                }
            }
        });
    }
}
