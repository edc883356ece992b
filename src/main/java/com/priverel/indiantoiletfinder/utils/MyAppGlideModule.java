package com.priverel.indiantoiletfinder.utils;

/**
 * App-level Glide module.
 */
public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
