package com.priverel.indiantoiletfinder.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c.h;
import com.bumptech.glide.c.m;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.j;
import com.bumptech.glide.k;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances.
 */
public class GlideRequests extends k {
    public GlideRequests(e_2 glide, h connectivityMonitor,
                         m treeNode, Context context) {
        super(glide, connectivityMonitor, treeNode, context);
    }

    @Override
    public j b(Uri uri) {
        return load(uri);
    }

    @Override
    public j b(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public j b(String string) {
        return load(string);
    }

    public <ResourceType> GlideRequestBuilder<ResourceType> asType(
            Class<ResourceType> resourceClass) {
        // Passes the Glide instance and context held by the base manager to the new builder.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequestBuilder<Bitmap> d() {
        return (GlideRequestBuilder<Bitmap>) super.d();
    }

    @Override
    public GlideRequestBuilder<Drawable> c() {
        return (GlideRequestBuilder<Drawable>) super.c();
    }

    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.b(string);
    }

    public GlideRequestBuilder<Drawable> load(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.b(uri);
    }

    @Override
    protected void a(e requestOptions) {
        // Default options are always stored as GlideOptions, wrapping plain options where needed
        // so builders can cast them.
        if (requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideOptions().b(requestOptions));
        }
    }
}
