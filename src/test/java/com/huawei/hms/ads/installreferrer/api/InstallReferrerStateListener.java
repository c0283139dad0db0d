package com.huawei.hms.ads.installreferrer.api;

/**
 * Test-only stand-in for the listener of Huawei's optional install-referrer library (not a dependency here).
 * Branch 5.2.0 checks whether the library is there before it uses it (InstallReferrerClient is deliberately NOT
 * stubbed), but the JVM's verifier needs this interface as soon as a Branch session loads the class that implements it:
 * NoClassDefFoundError: com/huawei/hms/ads/installreferrer/api/InstallReferrerStateListener.
 */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
