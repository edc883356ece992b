// Stand-in for Appnext native ads (com.appnext.nativeads.NativeAdRequest): the kind of ad asked
// for. The stand-in NativeAd has one placeholder ad, whatever is asked, so nothing is kept.
package com.appnext.nativeads;

public class NativeAdRequest {

    public enum CachingPolicy { ALL }

    public enum CreativeType { ALL }

    public enum VideoLength { SHORT }

    public enum VideoQuality { HIGH }

    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) {
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength videoLength) {
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) {
        return this;
    }
}
