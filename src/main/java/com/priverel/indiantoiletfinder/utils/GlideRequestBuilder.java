package com.priverel.indiantoiletfinder.utils;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.j;
import com.bumptech.glide.k;

/**
 * Request builder that keeps its options as {@link GlideOptions} and returns this type.
 */
public class GlideRequestBuilder<TranscodeType> extends j<TranscodeType> implements Cloneable {

    GlideRequestBuilder(e_2 glide, k requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If the current options are not GlideOptions, they are first copied into a new GlideOptions
     * and the error resource is then applied.
     */
    public GlideRequestBuilder<TranscodeType> errorResource(int resourceId) {
        if (d() instanceof GlideOptions) {
            this.b = ((GlideOptions) d()).b(resourceId);
        } else {
            this.b = (new GlideOptions()).b(b).b(resourceId);
        }
        return this;
    }

    /**
     * Follows the same conversion rule as errorResource before the option is applied.
     */
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        if (d() instanceof GlideOptions) {
            this.b = ((GlideOptions) d()).j();
        } else {
            this.b = (new GlideOptions()).b(b).j();
        }
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(e requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.b(requestOptions);
    }

    @Override
    public j b(Uri uri) {
        return load(uri);
    }

    @Override
    public j b(Object model) {
        return load(model);
    }

    @Override
    public j b(String string) {
        return load(string);
    }

    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.b(model);
    }

    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.b(string);
    }

    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.b(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c() {
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // clone delegates to the base copy so that the returned type is this builder.
        return c();
    }
}
