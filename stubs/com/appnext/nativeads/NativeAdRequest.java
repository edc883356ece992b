// Stand-in for Appnext native ads (com.appnext.nativeads.NativeAdRequest): the kind of ad asked
// for. The stand-in NativeAd has one placeholder ad, whatever is asked.
package com.appnext.nativeads;

public class NativeAdRequest {

    public enum CachingPolicy { ALL }

    public enum CreativeType { ALL }

    public enum VideoLength { SHORT }

    public enum VideoQuality { HIGH }

    private CachingPolicy cachingPolicy;
    private CreativeType creativeType;
    private VideoLength videoLength;
    private VideoQuality videoQuality;

    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) {
        this.cachingPolicy = cachingPolicy;
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        this.creativeType = creativeType;
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength videoLength) {
        this.videoLength = videoLength;
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    @Override
    public String toString() {
        return "NativeAdRequest{" + cachingPolicy + ", " + creativeType + ", " + videoLength + ", " + videoQuality + "}";
    }
}
