package com.vwps.network.api;

import com.vwps.network.data.entity.ResultBase;
import com.vwps.network.data.entity.WpsFileModel;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The online office server: the signed-in user's files, identified by the user's token.
 */
public interface WpsNetService {

    /**
     * The token goes as a query parameter here, not as a header like on the user server.
     */
    @GET("wps/file/list")
    Observable<ResultBase<List<WpsFileModel>>> getFileList(@Query("token") String token);

    /**
     * fileId is a string here, while WpsFileModel keeps it as a long.
     */
    @GET("wps/file/info")
    Observable<ResultBase<WpsFileModel>> getFileInfo(@Query("token") String token, @Query("fileId") String fileId);

    /**
     * The answer has no typed data. Only the status tells the outcome.
     */
    @POST("wps/file/delete")
    Observable<ResultBase<Object>> deleteFile(@Query("token") String token, @Query("fileId") String fileId);

    /** A new empty file of the type letter ("s", "w", "p"). */
    @POST("wps/file/create")
    Observable<ResultBase<WpsFileModel>> createFile(@Query("token") String token, @Query("type") String type);

    /** The body is the file's bytes, stored under name. */
    @POST("wps/file/upload")
    Observable<ResultBase<WpsFileModel>> uploadFile(@Query("token") String token, @Query("name") String name,
                                                    @Body RequestBody file);
}
