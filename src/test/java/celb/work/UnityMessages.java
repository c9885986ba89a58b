package celb.work;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Collects the messages that the UnityPlayer stand-in prints for the game's MaxSdkCallbacks object. */
public class UnityMessages extends ExternalResource
{
    private static final String PREFIX = "UnitySendMessage MaxSdkCallbacks ForwardEvent ";

    private final ByteArrayOutputStream mCaptured = new ByteArrayOutputStream();
    private PrintStream mOriginal;

    @Override
    protected void before()
    {
        mOriginal = System.out;
        System.setOut( new PrintStream( mCaptured, true ) );
    }

    @Override
    protected void after()
    {
        System.setOut( mOriginal );
    }

    /** The messages delivered so far, each as its key=value pairs. */
    public List<Map<String, String>> received()
    {
        List<Map<String, String>> messages = new ArrayList<Map<String, String>>();
        for ( String line : mCaptured.toString().split( "\n" ) )
        {
            if ( !line.startsWith( PREFIX ) ) continue;

            Map<String, String> pairs = new HashMap<String, String>();
            for ( String pair : line.substring( PREFIX.length() ).split( " " ) )
            {
                String[] keyValue = pair.split( "=", 2 );
                pairs.put( keyValue[0], keyValue.length == 2 ? keyValue[1] : "" );
            }
            messages.add( pairs );
        }
        return messages;
    }

    /** Waits, five seconds at most, for a message with the given event name and ad unit (null for none), in any order among the others. */
    public Map<String, String> await(final String name, final String adUnitId) throws InterruptedException
    {
        long deadline = System.currentTimeMillis() + 5000;
        while ( true )
        {
            for ( Map<String, String> message : received() )
            {
                if ( name.equals( message.get( "name" ) ) && ( adUnitId == null || adUnitId.equals( message.get( "adUnitId" ) ) ) ) return message;
            }
            if ( System.currentTimeMillis() > deadline ) throw new AssertionError( "no " + name + " for " + adUnitId + " among " + received() );
            Thread.sleep( 20 );
        }
    }
}
