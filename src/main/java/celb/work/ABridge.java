package celb.work;

import android.text.TextUtils;

public class ABridge
{

    private static      String       sUserIdToSet;
    private static      AbManager    sAdManager;
    private static      String       sSdkKey;
    private static      boolean      sIsPluginInitialized;
    private static      boolean      sIsSdkInitialized;

    private static final String TAG = "MaxUnityPlugin";


    public static void setSdkKey(final String sdkKey)
    {
        // Store the key; it is handed to the manager on initialization.
        if ( !TextUtils.isEmpty( sdkKey ) )
        {
            maybeInitializePlugin();
            sSdkKey = sdkKey;
        }
    }

    private static boolean isPluginInitialized()
    {
        return sIsPluginInitialized;
    }

    /**
     * Returns true once both the plugin and the SDK are initialized.
     *
     * @return true if initialized; false otherwise
     */
    public static boolean isInitialized()
    {
        return sIsPluginInitialized && sIsSdkInitialized;
    }

    public static void initializeSdk(String sdkKey, String adUnitIds)
    {
        // The ad unit ids are ignored.
        initializeSdk( sdkKey );
    }

    public static void initializeSdk(String sdkKey)
    {
        maybeInitializePlugin();
        sAdManager.initializeSdkWithCompletionHandler( sdkKey, new AbManager.Listener()
        {
            @Override
            public void onSdkInitializationComplete()
            {
                sIsSdkInitialized = true;
            }
        } );
    }

    public static void initializeSdk()
    {
        maybeInitializePlugin();
        sAdManager.initializeSdkWithCompletionHandler( sSdkKey, new AbManager.Listener()
        {
            @Override
            public void onSdkInitializationComplete()
            {
                sIsSdkInitialized = true;
            }
        } );
    }

    private static void maybeInitializePlugin()
    {
        if ( isPluginInitialized() ) return;

        sIsPluginInitialized = true;
        sAdManager = new AbManager();
    }

    //region Ad Unit Methods

    public static void loadInterstitial(final String adUnitId)
    {
        if ( !isPluginInitialized() )
        {
            return;
        }
        sAdManager.loadInterstitial( adUnitId );
    }

    public static boolean isInterstitialReady(final String adUnitId)
    {
        if ( !isPluginInitialized() ) return false;

        return sAdManager.isInterstitialReady( adUnitId );
    }

    public static void showInterstitial(final String adUnitId, final String placement)
    {
        if ( !isPluginInitialized() )
        {
            return;
        }
        sAdManager.showInterstitial( adUnitId, placement );
    }

    public static void setInterstitialExtraParameter(final String adUnitId, final String key, final String value)
    {
        if ( !isPluginInitialized() ) return;

        sAdManager.setInterstitialExtraParameter( adUnitId, key, value );
    }

    public static void loadRewardedAd(final String adUnitId)
    {
        if ( !isPluginInitialized() )
        {
            return;
        }
        sAdManager.loadRewardedAd( adUnitId );
    }

    public static boolean isRewardedAdReady(final String adUnitId)
    {
        if ( !isPluginInitialized() ) return false;

        return sAdManager.isRewardedAdReady( adUnitId );
    }

    public static void setRewardedAdExtraParameter(final String adUnitId, final String key, final String value)
    {
        if ( !isPluginInitialized() ) return;

        sAdManager.setRewardedAdExtraParameter( adUnitId, key, value );
    }

    public static void showRewardedAd(final String adUnitId, final String placement)
    {
        if ( !isPluginInitialized() )
        {
            return;
        }
        sAdManager.showRewardedAd( adUnitId, placement );
    }

    //endregion

    //region MediationDebugger

    public static void showMediationDebugger()
    {
    }

    //endregion

    //region Ad View

    public static void createBanner(final String adUnitId, final String bannerPosition)
    {
        if ( !isPluginInitialized() )
        {
            return;
        }
        
        sAdManager.createBanner( adUnitId, bannerPosition );
    }

    public static void setBannerBackgroundColor(final String adUnitId, final String hexColorCode)
    {
        if ( !isPluginInitialized() )
        {
            return;
        }
        
        sAdManager.setBannerBackgroundColor( adUnitId, hexColorCode );
    }

    public static void setBannerPlacement(final String adUnitId, final String placement)
    {
        if ( !isPluginInitialized() )
        {
            return;
        }
        
        sAdManager.setBannerPlacement( adUnitId, placement );
    }

    public static void setBannerExtraParameter(final String adUnitId, final String key, final String value)
    {
        if ( !isPluginInitialized() ) return;

        sAdManager.setBannerExtraParameter( adUnitId, key, value );
    }

    public static void showBanner(final String adUnitId)
    {
        if ( !isPluginInitialized() )
        {
            return;
        }
        
        sAdManager.showBanner( adUnitId );
    }

    public static void hideBanner(final String adUnitId)
    {
        if ( !isPluginInitialized() )
        {
            return;
        }
        
        sAdManager.hideBanner( adUnitId );
    }

    public static void destroyBanner(final String adUnitId)
    {
        if ( !isPluginInitialized() )
        {
            return;
        }
        
        sAdManager.destroyBanner( adUnitId );
    }

    //endregion

    //region Other Ad Unit APIs

    public static float getScreenDensity()
    {
        return 1.0f;
    }

    //endregion

    //region Unity Cookie Methods

    public static String getString(final String key, final String defaultValue)
    {
        return ""; 
    }

    public static boolean getBoolean(final String key, final boolean defaultValue)
    {
      return true;  
    }

    //endregion

    //region Detected Ads

    public static void trackEvent(final String eventName, final String parameters)
    {
        if ( !isPluginInitialized() )
        {
            return;
        }

        sAdManager.trackEvent( eventName, parameters );
    }

    //endregion

    //region General

    public static void setMuted(final boolean muted) {}

    public static boolean isMuted()
    {
        return false;
    }

    public static void setHasUserConsent(final boolean hasUserConsent) {}

    public static boolean hasUserConsent()
    {
        return false;
    }

    public static void setIsAgeRestrictedUser(final boolean isAgeRestrictedUser) {}

    public static boolean isAgeRestrictedUser()
    {
        return true;
    }

    public static void setDoNotSell(final boolean isDoNotSell) {}

    public static boolean isDoNotSell()
    {
        return true;
    }

    public static void setUserId(final String userId) {}

    public static boolean isTablet() { return false; }

    public static int getConsentDialogState()
    {
        return 1;
    }

    //endregion
}
