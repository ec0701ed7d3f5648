/*
 * Puts several callback interfaces in one class, so a single object can act for the receiver held
 * in target. Only apply branches on kind. Kind 0 posts a gzip-compressed JSON log batch over
 * HttpURLConnection and turns the reply into an HttpResponse. Kinds 4, 5 and every other value
 * cast target to a view model and return a repository stream. The other methods ignore kind and
 * cast target to the type they need, so a target of the wrong type fails with ClassCastException
 * when that method runs.
 */
package app.dispatch2;

import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.d_2;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;

import apiresult.ApiResponse;
import components.Component;
import components.ComponentHolder;
import dataencoding.DataEncoder;
import inject.Deferred;
import inject.Provider;
import jsonencoding.JsonDataEncoder;

import rxfunctions.Cancellable;
import rxfunctions.Predicate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.collections.t_2;

import transportlog.BatchedLogRequest;
import transportlog.LogResponse;
import transportlog.LogResponseValue;

import topics.TopicsSubscriber;

import session.EndViewModel;

import net.lorrefen.freenovel.app.bookdetail.index.BookDetailViewModel;
import net.lorrefen.freenovel.app.library.RecommendDialogViewModel;
import net.lorrefen.freenovel.app.mine.MineFragment;
import net.lorrefen.freenovel.app.mine.MineViewModel;
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityCenterViewModel;

import oauthapi.OAuthApiClient;
import oauthtoken.AccessToken;
import urls.UriUtils;

import app.feedback.repository.ContentApi;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} holds the receiver.
 */
public final class MultiplexedCallback implements Deferred.DeferredHandler,
                                                 OnSuccessListener,
                                                 EndViewModel.TokenCall,
                                                 Cancellable,
                                                 Predicate,
                                                 BaseQuickAdapter.OnItemClickListener {
    /**
     * The receiver each method casts to its own expected type, such as CctTransportBackend, a view
     * model, FirebaseMessaging or MineFragment.
     */
    public final Object target;
    /**
     * Read only by apply: 0 means log upload, 4 means book index, 5 means recommended books, and
     * any other value means an activity-center page.
     */
    public final int kind;

    public MultiplexedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Takes the component from the provider and stores it in the holder's reference, whatever kind
     * is.
     */
    @Override
    public void handle(Provider provider) {
        ((ComponentHolder)target).reference.set((Component)provider.get());
    }

    @Override
    public Object apply(Object input) throws IOException {
        switch (kind) {
            case 0: {
                // Sends the batched log request as gzip-compressed JSON and parses the reply.
                CctTransportBackend backend = (CctTransportBackend)target;
                CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest)input;

                d_2.m("CctTransportBackend",
                                 "Making request to: %s",
                                 request.url);

                // The cast holds because the request URL opens an HTTP(S) connection, and the
                // actual connect happens lazily when the output stream is first requested.
                HttpURLConnection httpURLConnection = (HttpURLConnection)request.url.openConnection();

                // Connecting is capped at 30 seconds, while the read timeout comes from the
                // backend, so slow replies are bounded separately.
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(backend.readTimeout);
                httpURLConnection.setDoOutput(true);
                // Redirects are not followed here; a 301, 302 or 307 comes back to the caller with
                // its Location URL so the caller decides whether to resend.
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty(
                         "User-Agent",
                         String.format("datatransport/%s android/", "3.1.3"));
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                // Advertising gzip acceptance means the reply may be compressed, which the 200
                // branch handles by checking Content-Encoding.
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");

                String apiKey = request.apiKey;
                // The key header is sent only when the request carries one; a null key sends no
                // header at all.
                if (apiKey != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                }

                try {
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    try {
                        // Closing the gzip stream writes the gzip trailer before the underlying
                        // stream closes, so the body would be truncated without this
                        // try-with-resources.
                        try (GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                            DataEncoder dataEncoder = backend.dataEncoder;
                            BatchedLogRequest requestBody = request.requestBody;

                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                            ((JsonDataEncoder)dataEncoder).encode(requestBody, bufferedWriter);
                        }
                    } catch (Throwable throwable) {
                        // On failure the raw output stream is still closed, and any close error is
                        // kept as a suppressed exception on the original one.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable throwable1) {
                                throwable.addSuppressed(throwable1);
                            }
                        }

                        throw throwable;
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (ConnectException | UnknownHostException connectException) {
                    d_2.A("CctTransportBackend");

                    return new CctTransportBackend.HttpResponse(500, null, 0L);
                } catch (EncodingException encodingException) {
                    d_2.A("CctTransportBackend");
                    return new CctTransportBackend.HttpResponse(400, null, 0L);
                } catch (IOException iOException) {
                    d_2.A("CctTransportBackend");
                    return new CctTransportBackend.HttpResponse(400, null, 0L);
                }

                // Errors from reading the response code are not caught here and leave apply as
                // IOException.
                int responseCode = httpURLConnection.getResponseCode();
                d_2.A("CctTransportBackend");

                httpURLConnection.getHeaderField("Content-Type");
                d_2.A("CctTransportBackend");

                httpURLConnection.getHeaderField("Content-Encoding");
                d_2.A("CctTransportBackend");


                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    String location = httpURLConnection.getHeaderField("Location");

                    return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                } else if (responseCode != 200) {
                    return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                } else {
                    try (InputStream inputStream1 = httpURLConnection.getInputStream()) {
                        InputStream inputStream2 = inputStream1;
                        // Decompresses only when the server labels the body gzip; a plain body is
                        // parsed directly from the connection stream.
                        if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                            inputStream2 = new GZIPInputStream(inputStream1);
                        }

                        try (InputStream responseStream = inputStream2) {
                            // The parsed nextRequestMillis goes into the response so the caller
                            // can delay its next upload.
                            long nextCallTime = ((LogResponseValue)LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream)))).nextRequestMillis;
                            return new CctTransportBackend.HttpResponse(responseCode, null, nextCallTime);
                        }
                    }
                }
            }
            case 4: {
                BookDetailViewModel bookDetailViewModel = (BookDetailViewModel)target;
                Boolean isCN = (Boolean)input;
                // A null target or flag throws before the repository is touched.
                Intrinsics.checkNotNullParameter(bookDetailViewModel, "this$0");
                Intrinsics.checkNotNullParameter(isCN, "it");
                // Errors are swapped for a fallback value by onErrorReturn, so subscribers get an
                // item instead of an error.
                return bookDetailViewModel.bookRepository.fetchIndex(
                                      bookDetailViewModel.bookId,
                                      isCN)
                              .map(androidx.constraintlayout.core.state.c.o)
                              .onErrorReturn(androidx.constraintlayout.core.state.h_2.x);
            }
            case 5: {
                RecommendDialogViewModel recommendDialogViewModel = (RecommendDialogViewModel)target;
                List list = (List)input;
                Intrinsics.checkNotNullParameter(recommendDialogViewModel, "this$0");
                Intrinsics.checkNotNullParameter(list, "it");
                // The list passed in is transformed by t_2.t1 before it becomes the book request.
                List list1 = t_2.t1(list);
                ContentApi contentApi = recommendDialogViewModel.repository;
                return ContentApi.DefaultImpls.getBooks(contentApi, list1, false, 2, null);
            }
            default: {
                ActivityCenterViewModel activityCenterViewModel = (ActivityCenterViewModel)target;
                String next = (String)input;
                Intrinsics.checkNotNullParameter(activityCenterViewModel, "this$0");
                Intrinsics.checkNotNullParameter(next, "next");

                // Requests the page named by the next cursor; failures are replaced by
                // onErrorReturn just as in kind 4.
                return activityCenterViewModel.repository.requestPage(next)
                              .map(androidx.constraintlayout.core.state.g_2.t)
                              .onErrorReturn(androidx.constraintlayout.core.state.c.t);
            }
        }
    }

    @Override
    public ApiResponse call(AccessToken accessToken) {
        EndViewModel endViewModel = (EndViewModel)target;
        // The guard check runs before any URI or network work, so a failing check stops the revoke
        // request from being sent.
        endViewModel.guard.check();

        OAuthApiClient api = endViewModel.apiClient;
        String clientId = endViewModel.clientId;

        // Resolves to apiBaseUri plus oauth2/v2.1/revoke.
        Uri revokeUri = UriUtils.buildUri(api.apiBaseUri, "oauth2/v2.1", "revoke");

        // Sends the refresh token and client id as form parameters, with no extra headers, and
        // parses no result body.
        Map<String, String> params =
                UriUtils.buildParams(
                        "refresh_token",
                        accessToken.refreshToken,
                        "client_id",
                        clientId);

        return api.httpClient.post(
                revokeUri,
                Collections.emptyMap(),
                params,
                OAuthApiClient.noResultParser);
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging)target;
        TopicsSubscriber task = (TopicsSubscriber)obj;
        // Sync starts only when firebaseMessaging.g.b() is true; otherwise the subscriber is left
        // untouched.
        if (firebaseMessaging.g.b()) {
            task.startSyncIfNecessary();
        }
    }

    @Override
    public boolean test(Object obj) {
        MineViewModel viewModel = (MineViewModel)target;
        // The integer is checked for null but otherwise ignored; the predicate result depends only
        // on the login state.
        Integer num = (Integer)obj;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(num, "it");

        return viewModel.isLoggedIn();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter,
                            View view,
                            int i) {

        // Passes the click straight to MineFragment with the adapter, view and position unchanged.
        MineFragment.onItemClicked((MineFragment)target, adapter, view, i);
    }

}
