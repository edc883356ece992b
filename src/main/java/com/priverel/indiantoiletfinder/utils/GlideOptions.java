package com.priverel.indiantoiletfinder.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.f.e;
import com.bumptech.glide.load.c.a.k;
import com.bumptech.glide.load.engine.i;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;

/**
 * Request options whose option calls return this type.
 */
public final class GlideOptions extends e implements Cloneable {

    /**
     * Each override re-casts the base result so chained option calls keep the GlideOptions type;
     * every result is assumed to be a GlideOptions.
     */
    public GlideOptions() {
    }

    @Override
    public GlideOptions b(float sizeMultiplier) {
        return (GlideOptions) super.b(sizeMultiplier);
    }

    @Override
    public GlideOptions d(boolean skipMemoryCache) {
        return (GlideOptions) super.d(skipMemoryCache);
    }

    @Override
    public GlideOptions b(i diskCacheStrategy) {
        return (GlideOptions) super.b(diskCacheStrategy);
    }

    @Override
    public GlideOptions b(com.bumptech.glide.i priority) {
        return (GlideOptions) super.b(priority);
    }

    @Override
    public GlideOptions b(int resourceId) {
        return (GlideOptions) super.b(resourceId);
    }

    @Override
    public GlideOptions c(boolean dontTransitionOver) {
        return (GlideOptions) super.c(dontTransitionOver);
    }

    @Override
    public GlideOptions b(int overrideWidth, int overrideHeight) {
        return (GlideOptions) super.b(overrideWidth, overrideHeight);
    }

    @Override
    public GlideOptions b(g signature) {
        return (GlideOptions) super.b(signature);
    }

    @Override
    public GlideOptions n() {
        return (GlideOptions) super.n();
    }

    @Override
    public <T> GlideOptions b(h<T> option, T value) {
        return (GlideOptions) super.b(option, value);
    }

    @Override
    public GlideOptions b(Class<?> type) {
        return (GlideOptions) super.b(type);
    }

    @Override
    public GlideOptions b(k downsampleStrategy) {
        return (GlideOptions) super.b(downsampleStrategy);
    }

    @Override
    public GlideOptions m() {
        return (GlideOptions) super.m();
    }

    @Override
    public GlideOptions l() {
        return (GlideOptions) super.l();
    }

    @Override
    public GlideOptions k() {
        return (GlideOptions) super.k();
    }

    @Override
    public GlideOptions j() {
        return (GlideOptions) super.j();
    }

    @Override
    public GlideOptions b(l<Bitmap> transformation) {
        return (GlideOptions) super.b(transformation);
    }

    /**
     * Merges the given options into this one; builders use this to convert plain options into
     * GlideOptions.
     */
    @Override
    public GlideOptions b(e requestOptions) {
        return (GlideOptions) super.b(requestOptions);
    }

    @Override
    public GlideOptions i() {
        return (GlideOptions) super.i();
    }

    @Override
    public GlideOptions h() {
        return (GlideOptions) super.h();
    }
}
