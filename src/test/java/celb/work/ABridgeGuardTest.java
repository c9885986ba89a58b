package celb.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Runs in a JVM of its own (surefire's reuseForks=false), where nothing initialized ABridge. */
@RunWith(RobolectricTestRunner.class)
public class ABridgeGuardTest
{
    @Rule
    public final UnityMessages messages = new UnityMessages();

    @Test
    public void callsBeforeInitializationAreIgnored() throws Exception
    {
        ABridge.setSdkKey( "" );

        assertFalse( ABridge.isInitialized() );
        assertFalse( ABridge.isInterstitialReady( "inter-1" ) );
        ABridge.loadInterstitial( "inter-1" );
        ABridge.showInterstitial( "inter-1", "level-end" );
        ABridge.loadRewardedAd( "reward-1" );
        ABridge.showRewardedAd( "reward-1", "shop" );

        Thread.sleep( 300 );
        assertEquals( Collections.emptyList(), messages.received() );
    }
}
