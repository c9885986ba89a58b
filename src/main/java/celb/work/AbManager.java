package celb.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public class AbManager
{

    //region Listeners

    public interface Listener
    {
        void onSdkInitializationComplete();
    }

    //endregion

    //region Fields

    private static final String     TAG               = "Hack ADS";
    private static final ScheduledThreadPoolExecutor sThreadPoolExecutor    = new ScheduledThreadPoolExecutor( 1, new SdkThreadFactory() );
    private static final String                      SERIALIZED_KEY_VALUE_PAIR_SEPARATOR = String.valueOf( ( char ) 29 );
    private static final String                      SERIALIZED_KEY_VALUE_SEPARATOR = String.valueOf( ( char ) 28 );

    private final Map<String, String> mAdViewPositions;

   
    
    public AbManager()
    {
        mAdViewPositions = new HashMap<String, String>( 2 );
    }

    //endregion

    private static Map<String, String> deserializeEventParameters(String eventParameterString)
    {
        if ( TextUtils.isEmpty( eventParameterString ) ) return Collections.emptyMap();

        String[] eventParameterPairs = eventParameterString.split( SERIALIZED_KEY_VALUE_PAIR_SEPARATOR );

        // Create a map of parameters (key-value pairs)
        Map<String, String> eventParameters = new HashMap<String, String>( eventParameterPairs.length );

        for ( String eventPair : eventParameterPairs )
        {
            String[] keyValuePair = eventPair.split( SERIALIZED_KEY_VALUE_SEPARATOR );

            if ( keyValuePair.length != 2 ) continue;

            eventParameters.put( keyValuePair[0], keyValuePair[1] );
        }

        return eventParameters;
    }

    //region Handling

    static private class SdkThreadFactory
            implements ThreadFactory
    {
        @Override
        public Thread newThread(Runnable r)
        {
            Thread thread = new Thread( r, "AppLovinSdk:Max-Unity-Plugin:shared" );
            thread.setDaemon( true );
            thread.setPriority( Thread.MAX_PRIORITY );
            thread.setUncaughtExceptionHandler( new Thread.UncaughtExceptionHandler()
            {
                @Override
                public void uncaughtException(Thread t, Throwable e)
                {
                    Log.e( "MaxUnityAdManager", "Caught unhandled exception", e );
                }
            } );

            return thread;
        }
    }

    private static void forwardUnityEventWithArgs(final Map<String, String> args)
    {
        sThreadPoolExecutor.execute( new Runnable()
        {
            @Override
            public void run()
            {
                // Forward our event to Unity
                UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( args ) );
                
            }
        } );
    }

    public static String propsStrFromDictionary(Map<String, String> infoDict)
    {
        final StringBuilder sb = new StringBuilder( 64 );
        for ( Map.Entry<String, String> entry : infoDict.entrySet() )
        {
            sb.append( entry.getKey() ).append( "=" ).append( entry.getValue() ).append( "\n" );
        }

        return sb.toString();
    }

    //endregion

    public void initializeSdkWithCompletionHandler( final String sdkKey, Listener completionListener)
    {        
      completionListener.onSdkInitializationComplete();
      Map<String, String> initializedEvent = new HashMap<String, String>( 2 );
      initializedEvent.put( "name", "OnSdkInitializedEvent" );
      initializedEvent.put( "consentDialogState", "1");

      forwardUnityEventWithArgs( initializedEvent );
    }

    //region AdViews
 
    public void createBanner(final String adUnitId, final String bannerPosition) 
    {

    } 

    public void setBannerBackgroundColor(final String adUnitId, final String hexColorCode) 
    {

    }

    public void setBannerPlacement(final String adUnitId, final String placement)
    {

    } 

    public void setBannerExtraParameter(final String adUnitId, final String key, final String value)
    {

    } 

    public void showBanner(final String adUnitId) 
    {

    } 

    public void hideBanner(final String adUnitId) 
    {

    } 

    public void destroyBanner(final String adUnitId) 
    {

    } 

    //endregion

    public void loadVariables() 
    {
        onVariablesUpdate( new Bundle() );
    }


    public void onVariablesUpdate(final Bundle unused)
    {
        Map<String, String> variablesUpdatedEvent;

        variablesUpdatedEvent = new HashMap<String, String>( 1 );
        variablesUpdatedEvent.put( "name", "OnVariablesUpdatedEvent" );
 


        forwardUnityEventWithArgs( variablesUpdatedEvent );
    } 

    public boolean isInterstitialReady(final String adUnitId) 
    {
        Log.e(TAG,"isInterstitialReady "+adUnitId);
         loadInterstitial(adUnitId);
        return true;
    } 

    public void loadInterstitial(final String adUnitId)
    {
        Map<String, String> loadedEvent;

        loadedEvent = new HashMap<String, String>( 2 );
        loadedEvent.put( "name", "OnInterstitialLoadedEvent" );
        loadedEvent.put( "adUnitId", adUnitId);

        forwardUnityEventWithArgs( loadedEvent );
    } 

    public void setInterstitialExtraParameter(final String adUnitId, final String key, final String value)
    {
 

    } 

    public void showInterstitial(final String adUnitId, final String placement)
    {
        Log.i("dev", "showInterstitial");
 
        Map<String, String> displayedEvent;

        displayedEvent = new HashMap<String, String>( 2 );
        displayedEvent.put( "name", "OnInterstitialDisplayedEvent" );
        displayedEvent.put( "adUnitId", adUnitId );
        forwardUnityEventWithArgs( displayedEvent );

        // Forward interstitial hidden to Unity.
        Map<String, String> hiddenEvent = new HashMap<String, String>( 2 );
        hiddenEvent.put( "name", "OnInterstitialHiddenEvent" );
        hiddenEvent.put( "adUnitId", adUnitId );

        forwardUnityEventWithArgs( hiddenEvent );
    } 

    public boolean isRewardedAdReady(final String adUnitId)
    {

        Log.e(TAG,"isRewardedAdReady "+adUnitId);
         loadRewardedAd(adUnitId); 
        return true;
    } 
 

    public void loadRewardedAd(final String adUnitId)
    {
        Map<String, String> loadedEvent;

        loadedEvent = new HashMap<String, String>( 2 );
        loadedEvent.put( "name", "OnRewardedAdLoadedEvent" );
        loadedEvent.put( "adUnitId", adUnitId);

        forwardUnityEventWithArgs( loadedEvent );
    } 

    public void setRewardedAdExtraParameter(final String adUnitId, final String key, final String value) 
    {

    } 

    public void showRewardedAd(final String adUnitId, final String placement) 
    {
        Map<String, String> loadedEvent;

        loadedEvent = new HashMap<String, String>( 2 );
        loadedEvent.put( "name", "OnRewardedAdLoadedEvent" );
        loadedEvent.put( "adUnitId", adUnitId);

        forwardUnityEventWithArgs( loadedEvent );

        Log.e(TAG,"showRewardedVideo placementId: <s:"+adUnitId+" s2:"+placement+">");

        // Reward the user immediately
        onUserRewarded(adUnitId);
    } 

     public void onUserRewarded(String adUnitId) {
        Map<String, String> displayEvent = new HashMap<String, String>( 2 );
        displayEvent.put( "name", "OnRewardedAdDisplayedEvent" );
        displayEvent.put( "adUnitId",adUnitId  );
        forwardUnityEventWithArgs( displayEvent );
        
        // Forward the rewarded event to Unity
        Map<String, String> rewardedEvent = new HashMap<String, String>( 4 );
        rewardedEvent.put( "name", "OnRewardedAdReceivedRewardEvent" );
        rewardedEvent.put( "adUnitId",adUnitId );
        rewardedEvent.put( "rewardLabel", "OK");
        rewardedEvent.put( "rewardAmount","0");

        forwardUnityEventWithArgs( rewardedEvent );
        // Forward the hidden event to Unity
        Map<String, String> hiddenEvent = new HashMap<String, String>( 2 );
        hiddenEvent.put( "name", "OnRewardedAdHiddenEvent" );
        hiddenEvent.put( "adUnitId", adUnitId);

       
        forwardUnityEventWithArgs( hiddenEvent );
    } 
  

    private static class BannerSize
    {
        private final int mWidthDp;
        private final int mHeightDp;

        private BannerSize(final int widthDp, final int heightDp)
        {
            mWidthDp = widthDp;
            mHeightDp = heightDp;
        }
    }

    //region Detected Ads

    public void trackEvent(final String eventName, final String encodedEventParametersString)
    {
        Log.e(TAG,"trackEvent "+eventName+" "+deserializeEventParameters( encodedEventParametersString ));
    } 

    //endregion
}
