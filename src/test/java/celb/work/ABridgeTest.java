package celb.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** The plugin's jobs, called through ABridge as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class ABridgeTest
{
    @Rule
    public final UnityMessages messages = new UnityMessages();

    @Before
    public void initialize()
    {
        ABridge.setSdkKey( "sdk-key" );
        ABridge.initializeSdk();
    }

    @Test
    public void initializationTellsTheGame() throws Exception
    {
        assertTrue( ABridge.isInitialized() );
        assertEquals( "1", messages.await( "OnSdkInitializedEvent", null ).get( "consentDialogState" ) );
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception
    {
        ABridge.loadInterstitial( "inter-1" );
        messages.await( "OnInterstitialLoadedEvent", "inter-1" );
        assertTrue( ABridge.isInterstitialReady( "inter-1" ) );

        ABridge.showInterstitial( "inter-1", "level-end" );
        messages.await( "OnInterstitialDisplayedEvent", "inter-1" );
        messages.await( "OnInterstitialHiddenEvent", "inter-1" );
    }

    @Test
    public void rewardedAdShowsAndRewards() throws Exception
    {
        ABridge.showRewardedAd( "reward-1", "shop" );
        messages.await( "OnRewardedAdDisplayedEvent", "reward-1" );
        Map<String, String> reward = messages.await( "OnRewardedAdReceivedRewardEvent", "reward-1" );
        assertEquals( "OK", reward.get( "rewardLabel" ) );
        assertEquals( "0", reward.get( "rewardAmount" ) );
        messages.await( "OnRewardedAdHiddenEvent", "reward-1" );
    }

    @Test
    public void trackedEventIsLoggedWithItsWellFormedParameters()
    {
        String parameters = "level" + ( char ) 28 + "3" + ( char ) 29 + "broken" + ( char ) 29 + "mode" + ( char ) 28 + "hard";
        ABridge.trackEvent( "level_end", parameters );

        String logged = ShadowLog.getLogsForTag( "Hack ADS" ).get( 0 ).msg;
        assertTrue( logged, logged.contains( "level_end" ) && logged.contains( "level=3" ) && logged.contains( "mode=hard" ) );
        assertFalse( logged, logged.contains( "broken" ) );
    }

    @Test
    public void loadVariablesTellsTheGame() throws Exception
    {
        new AbManager().loadVariables();
        messages.await( "OnVariablesUpdatedEvent", null );
    }
}
