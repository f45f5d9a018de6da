/*
 * Shows the signed-in user's remote files in a list, which the user can switch between one column
 * and a two-column grid. On each resume it reads the cached file records from the local database
 * on an io thread. Only when that cache is empty does it fetch the list from the server, tag each
 * file's type from its download URL and store the result back in the cache. Records are split into
 * allList and excelList, and only excelList (files of type "s") backs the adapter. Tapping an item
 * opens it for editing after a storage permission prompt. The popup menu either deletes a file on
 * the server and then in the cache, or shares a local copy, downloading it first when none exists.
 */
package com.fenvidor.excel.ui.mime.main.fra;

import android.Manifest;
import android.content.Intent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.smchat.nzhyyy.R;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.LogUtil;
import com.brarefen.common.utils.ShareUtils;
import com.brarefen.common.utils.PermissionUtils;
import com.brarefen.common.utils.ToastUtil;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;
import com.vwps.network.api.WpsNetService;
import com.vwps.network.api.client.WpsNetClient;
import com.vwps.network.download.DownloadCallback;
import com.vwps.network.download.FileDownloader;
import com.vwps.network.dao.WpsFileModelDao;
import com.vwps.network.dao.WpsFileModelDatabase;
import com.vwps.network.data.entity.ResultBase;
import com.vwps.network.data.entity.WpsFileModel;
import com.vwps.network.ui.EditActivity;
import com.fenvidor.excel.databinding.FraMainThreeBinding;
import com.fenvidor.excel.ui.adapter.FileItemAdapter;
import com.fenvidor.excel.ui.mime.main.MainActivity;
import com.fenvidor.excel.utils.FileManager;
import com.fenvidor.excel.utils.VTBStringUtils;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.brarefen.basecore.AdManager;
import com.brarefen.basecore.AdConstants;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：首页第三项
 */
public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {

    /**
     * Set in initView and used for both the file-list request and the delete request.
     */
    private WpsNetService wpsNetService;
    private FileItemAdapter fileAdapter;
    /**
     * Holds the file whose more button was tapped last; the popup menu's delete and share actions
     * act on it, so onMoreClick records it before showPopupMenu runs.
     */
    private WpsFileModel selectFileModel;
    /**
     * Written by the DAO read on an io thread in loadWpsFile and read on the main thread in
     * onNext, which observeOn schedules after that write.
     */
    private List<WpsFileModel> list;
    private WpsFileModelDao wpsFileModelDao;
    private GridLayoutManager gridLayoutManager;
    /**
     * False means the linear layout with adapter type 0; true means the grid layout with adapter
     * type 1 and one padding decoration added.
     */
    private boolean isGrid = false;
    /**
     * Every file from the last showList call, plus later deAdd changes, whatever its type.
     */
    private List<WpsFileModel> allList = new ArrayList<>();
    /**
     * Holds only files typed "s"; this same list object is handed to the adapter by refresh.
     */
    private List<WpsFileModel> excelList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    /**
     * Creates both layout managers once so the toggle can reuse them, starts in linear mode with
     * adapter type 0, and shows a banner only for non-VIP users.
     */
    @Override
    public void initView() {
        wpsNetService = WpsNetClient.getInstance().getWpsNetService();
        wpsFileModelDao = WpsFileModelDatabase.getInstance(mContext).wpsFileModelDao();
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A tap on an item goes to editing, while the more button records the model first so the
        // menu handlers know which file to act on.
        fileAdapter = new FileItemAdapter(getActivity(), new FileItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, WpsFileModel fileModel) {
                editRemoteFile(fileModel);
            }

            @Override
            public void onMoreClick(int position, WpsFileModel fileModel, View view) {
                selectFileModel = fileModel;
                showPopupMenu(view);
            }
        });
        fileAdapter.setType(0);
        binding.recycler.setAdapter(fileAdapter);
        binding.recycler.setLayoutManager(linearLayoutManager);
        if (!VTBUserVipUtil.isVip()) {
            AdManager.getInstance().showBanner(getActivity(), binding.container);
        }
    }

    /**
     * Inflates the more-actions menu anchored to the tapped view; the listener returns true for
     * every item, so the click counts as handled even for ids the switch does not name.
     */
    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.wps_file_more, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_delete_excel_file:
                        if (selectFileModel != null) {
                            deleteFile(selectFileModel);
                        }
                        break;
                    case R.id.menu_shared:
                        sharedFileToOtherApp();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Public entry point for new data; it forwards to showList, which rebuilds both lists from
     * scratch.
     */
    public void showWpsFileInfo(List<WpsFileModel> list) {
        showList(list);
    }

    /**
     * Each tap flips isGrid. Going to grid adds one ItemDecorationPading(12), and going back
     * removes the decoration at index 0, so adds and removes stay paired. Example: start linear,
     * tap once for a grid with one decoration, tap again for a linear list with none.
     */
    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_list:
                isGrid = !isGrid;
                if (isGrid) {
                    binding.ivList.setImageResource(R.mipmap.ic_list_two);
                    fileAdapter.setType(1);
                    binding.recycler.addItemDecoration(new ItemDecorationPading(12));
                    binding.recycler.setLayoutManager(gridLayoutManager);
                    fileAdapter.notifyDataSetChanged();
                } else {
                    binding.ivList.setImageResource(R.mipmap.ic_list_one);
                    fileAdapter.setType(0);
                    binding.recycler.removeItemDecorationAt(0);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    binding.recycler.setLayoutManager(linearLayoutManager);
                    fileAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void bindEvent() {
        binding.ivList.setOnClickListener(this);
    }

    /**
     * Reloads on every resume so changes made while away show up, then requests an interstitial
     * for this tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadWpsFile();
        AdManager.getInstance().showInterstitial(getActivity(), AdConstants.MAIN_THREE);
    }

    /**
     * 更新WPS文件列表信息显示
     */
    public void loadWpsFile() {
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        // Signed-out users get an empty list, which shows the warning text and skips both the
        // database and the network.
        if (userInfoEntity == null) {//没有登录直接显示提醒
            showWpsFileInfo(new ArrayList<>());
            return;
        }
        // Observable.just(1) only carries the work: the DAO read runs in doOnNext on
        // Schedulers.io, and the result is handled on the main thread.
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                list = wpsFileModelDao.getAll();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Integer integer) {
                // A non-empty cache is shown as is; the server is asked only when the cache is
                // empty or null.
                if (list != null && list.size() > 0) {
                    showWpsFileInfo(list);
                } else {
                    loadWpsFileFromServer();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 请求获取WPS文件列表
     */
    private void loadWpsFileFromServer() {
        // Reached only from loadWpsFile after its signed-in check, so the user entity is present
        // here.
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        wpsNetService.getFileList(userInfoEntity.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultBase<List<WpsFileModel>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The loading dialog opens on subscribe and is closed in onNext or in onError,
                // whichever arrives.
                showLoadingDialog();
            }

            @Override
            public void onNext(@NonNull ResultBase<List<WpsFileModel>> listResultBase) {
                hideLoadingDialog();
                // Only status 10000 uses the payload; any other status shows the server's message
                // and leaves the current list as it was.
                if (listResultBase.getStatus() == 10000) {
                    List<WpsFileModel> list = listResultBase.getData();
                    // Types are set before both display and saving, so the cached records keep
                    // their file type for the next load.
                    List<WpsFileModel> newList = filterFileWithType(list);
                    showWpsFileInfo(newList);//显示文件列表
                    //保存信息
                    saveModelToDB(newList);
                } else {
                    //加载文件列表出错
                    ToastUtil.show(listResultBase.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                hideLoadingDialog();
                //加载文件列表出错
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 根据下载地址标记文件类型
     */
    private List<WpsFileModel> filterFileWithType(List<WpsFileModel> list) {
        List<WpsFileModel> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            WpsFileModel fileModel = list.get(i);
            String modelType = VTBStringUtils.getModelType(fileModel.getDownloadUrl());
            fileModel.setFileType(modelType);
            newList.add(fileModel);
        }
        return newList;
    }

    /**
     * 保存文件列表到数据库
     */
    private void saveModelToDB(final List<WpsFileModel> models) {
        // Inserts on an io thread without waiting; the list is already on screen before this runs.
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                wpsFileModelDao.insertAll(models);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除文件并删除数据库中的数据记录
     */
    void deleteFile(final WpsFileModel file) {
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity == null) {//没有登录
            return;
        }
        wpsNetService.deleteFile(userInfoEntity.getToken(), String.valueOf(file.getFileId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultBase<Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                showLoadingDialog();
            }

            @Override
            public void onNext(@NonNull ResultBase<Object> objectResultBase) {
                hideLoadingDialog();
                LogUtil.print("----------------------", new Gson().toJson(objectResultBase));
                if (objectResultBase.getStatus() == 10000) {
                    deleteFileFromDB(file);
                    ToastUtil.show("文件删除成功");
                } else {
                    //文件删除失败
                    ToastUtil.show(objectResultBase.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                hideLoadingDialog();
                //文件删除失败
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除数据库存储的信息
     */
    private void deleteFileFromDB(final WpsFileModel file) {
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                wpsFileModelDao.delete(file);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        deleteFileFromDBSuccess(file);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on the main thread after the database delete; it casts mContext to MainActivity to call
     * reOne, so this fragment must be hosted by MainActivity.
     */
    public void deleteFileFromDBSuccess(WpsFileModel file) {
        // Removal from excelList relies on the equality of the same model instance held by the
        // lists, and the view is refreshed only when the file type is "s".
        deAdd(file, false);
        ((MainActivity) mContext).reOne();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    /**
     * 更新列表
     */
    private void showList(List<WpsFileModel> list) {
        // Both lists are cleared before refilling so repeated loads do not duplicate entries.
        // Example: three files typed s, w, s give an allList of size 3 and an excelList of size 2,
        // so the adapter shows 2; a null or empty input leaves both empty and shows the warning.
        allList.clear();
        excelList.clear();
        if (list != null && list.size() > 0) {
            allList.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                WpsFileModel model = list.get(i);
                if ("s".equals(model.getFileType())) {
                    excelList.add(model);
                }
            }
        }
        // The adapter is given excelList itself, not a copy, so later adds and removes in deAdd
        // change the adapter's backing list directly before refresh is called.
        refresh(excelList);
    }

    /**
     * Keeps allList and excelList in step for a single added or removed file; removal uses
     * List.remove(Object), which matches by equals and drops only the first match.
     */
    private void deAdd(WpsFileModel file, boolean add) {
        // Refresh is only needed for "s" files because excelList alone backs the adapter; allList
        // is updated regardless of type.
        if ("s".equals(file.getFileType())) {
            if (add) {
                excelList.add(file);
            } else {
                excelList.remove(file);
            }
            refresh(excelList);
        }
        if (add) {
            allList.add(file);
        } else {
            allList.remove(file);
        }
    }

    /**
     * Both callers pass excelList, so setData and showWarn keep the shown items and the
     * empty-state text consistent.
     */
    private void refresh(List<WpsFileModel> list) {
        fileAdapter.setData(list);
        showWarn(list);
    }

    /**
     * Hides the warning text when the list has entries and shows it when the list is null or
     * empty; tvWarn is null-checked before each change.
     */
    private void showWarn(List<WpsFileModel> list) {
        if (list != null && list.size() > 0) {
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
     * 分享需要分享文件
     */
    public void sharedFileToOtherApp() {
        // Acts on the file chosen through the more button, and does nothing if none was chosen.
        if (selectFileModel != null) {
            shareFileToOtherAPP(selectFileModel);
        }
    }

    /**
     * Shares the stored local path directly only when it is non-empty and the file exists there;
     * in every other case it downloads first.
     */
    private void shareFileToOtherAPP(final WpsFileModel fileModel) {
        if (!StringUtils.isEmpty(fileModel.getLocal_file_path())) {
            File file = new File(fileModel.getLocal_file_path());
            if (file.exists()) {
                //文件已经存在直接分享
                shareFileToOtherApp(fileModel.getLocal_file_path());
            } else {
                downloadFileToShare(fileModel);
            }
        } else {
            downloadFileToShare(fileModel);
        }
    }

    public void shareFileToOtherApp(final String localFilePath) {
        // Hands the path to ShareUtils together with the fixed FileProvider authority string.
        ShareUtils.shareFile(mContext, "com.smchat.nzhyyy.fileProvider", localFilePath);
    }

    /**
     * 下载文件后分享
     */
    private void downloadFileToShare(final WpsFileModel fileModel) {
        // initWpsInfo runs before the download path is read so that getWps_down_load_path has been
        // set up.
        FileManager.getInstance(mContext).initWpsInfo(mContext);
        //例如 wps_down_load_path/mywasa002.xlsx
        String local_file_path = FileManager.getInstance(mContext).getWps_down_load_path() + fileModel.getName();
        showLoadingDialog();
        // Chooses the file suffix from the type: "w" gives word, "s" gives excel, "p" gives ppt,
        // and any other value falls back to word.
        if ("w".equals(fileModel.getFileType())) {
            local_file_path = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.word.name(), local_file_path);
        } else if ("s".equals(fileModel.getFileType())) {
            local_file_path = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.excel.name(), local_file_path);
        } else if ("p".equals(fileModel.getFileType())) {
            local_file_path = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.ppt.name(), local_file_path);
        } else {
            local_file_path = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.word.name(), local_file_path);
        }
        LogUtil.print("----------------", local_file_path + "========" + fileModel.getDownloadUrl());
        // Both callbacks switch to the UI thread with runOnUiThread before touching the dialog or
        // a toast, so they work whatever thread the downloader calls back on; the dialog shown
        // above is closed on both outcomes.
        FileDownloader.getInstance().download(local_file_path, fileModel.getDownloadUrl(), new DownloadCallback() {
            @Override
            public void onSuccess(final String filePath) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // Shares the path the downloader reports rather than local_file_path.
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

    /**
     * 编辑远程文件
     */
    private void editRemoteFile(final WpsFileModel fileModel) {
        // Signed-out users are sent to LoginActivity; signed-in users are asked for read and write
        // storage permission, with the prompt text from getPersmissionsPrompt.
        final UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity != null) {
            PermissionUtils.requestPermissionsWithPrompt(this, true, true, "",
                    "当前功能需要使用存储权限,点击确定获取",
                    true, VTBStringUtils.getPersmissionsPrompt(mContext),
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean isPermission) {
                            if (isPermission) {
                                // Before the editor opens, the WPS paths are initialised and the
                                // shared network session is given this user's token and id.
                                FileManager.getInstance(mContext).initWpsInfo(mContext);
                                WpsNetClient.getSession().setToken(userInfoEntity.getToken());
                                WpsNetClient.getSession().setUserId(String.valueOf(userInfoEntity.getUserInfo().getId()));
                                EditActivity.editRemoteFile(getActivity(), String.valueOf(fileModel.getFileId()),
                                        fileModel.getFileType());
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }
}
