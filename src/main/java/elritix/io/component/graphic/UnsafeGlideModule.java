/*
 * Glide app module that, when Glide registers its components, builds an OkHttpClient from a
 * default builder and swaps it in as the loader that turns GlideUrl models into InputStreams, so
 * Glide's network image fetches go through that client.
 */
package elritix.io.component.graphic;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.module.AppGlideModule;

public class UnsafeGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        OkHttpClient client;
        try {
            OkHttpClient.Builder builder_ = new OkHttpClient.Builder();
            client = new OkHttpClient(builder_);
        } catch (Exception e) {
            // Any failure while building the client is rethrown unchecked, so component
            // registration stops at this point.
            throw new RuntimeException(e);
        }

        // The client built above is handed to the OkHttp loader factory, registered for
        // GlideUrl models read as InputStream.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

}
