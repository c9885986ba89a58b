/*
 * Plays Unity's part for the plugin, under Robolectric, which stands in for Android.
 * It reads the calls file named by the system property "calls": one call a line, the method's
 * name and then its arguments, separated by tabs. A plain name is an ABridge static method,
 * as Unity calls them; "AbManager.name" calls that method on a new AbManager, as Unity's
 * AndroidJavaObject would. Each argument is converted to the declared type (String or boolean).
 * It prints each call and what it returns, then waits until the forwarded messages stop coming.
 * Start it with: mvn -q test -Dtest=UnityHost -Dcalls=examples/calls.txt
 */
import celb.work.ABridge;
import celb.work.AbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
    private static final long QUIET_NANOS = 500_000_000L;

    @Test
    public void run() throws Exception
    {
        String calls = System.getProperty( "calls" );
        if ( calls == null ) throw new IllegalArgumentException( "name a calls file: -Dcalls=examples/calls.txt" );

        final PrintStream console = System.out;
        final AtomicLong lastOutput = new AtomicLong( System.nanoTime() );
        System.setOut( new PrintStream( new OutputStream()
        {
            @Override
            public void write(int b)
            {
                lastOutput.set( System.nanoTime() );
                console.write( b );
            }
        }, true ) );
        ShadowLog.stream = System.out;
        try
        {
            for ( String line : Files.readAllLines( Paths.get( calls ), StandardCharsets.UTF_8 ) )
            {
                if ( !line.isEmpty() ) call( line.split( "\t", -1 ) );
            }
            while ( System.nanoTime() - lastOutput.get() < QUIET_NANOS ) Thread.sleep( 50 );
        }
        finally
        {
            System.setOut( console );
        }
    }

    private static void call(final String[] line) throws Exception
    {
        String name = line[0];
        String[] args = Arrays.copyOfRange( line, 1, line.length );
        Class<?> type = ABridge.class;
        Object target = null;
        if ( name.startsWith( "AbManager." ) )
        {
            type = AbManager.class;
            target = new AbManager();
            name = name.substring( "AbManager.".length() );
        }

        Method method = find( type, name, args.length );
        Object[] values = new Object[args.length];
        for ( int i = 0; i < args.length; i++ )
        {
            Class<?> parameter = method.getParameterTypes()[i];
            if ( parameter == String.class ) values[i] = args[i];
            else if ( parameter == boolean.class ) values[i] = Boolean.parseBoolean( args[i] );
            else throw new IllegalArgumentException( name + " takes a " + parameter + ", which a call can't give" );
        }

        Object result = method.invoke( target, values );
        System.out.println( "call " + type.getSimpleName() + "." + name + Arrays.toString( args )
                + ( method.getReturnType() == void.class ? "" : " -> " + result ) );
    }

    private static Method find(final Class<?> type, final String name, final int argumentCount)
    {
        for ( Method method : type.getMethods() )
        {
            if ( method.getName().equals( name ) && method.getParameterCount() == argumentCount ) return method;
        }
        throw new IllegalArgumentException( "no " + type.getSimpleName() + "." + name + " with " + argumentCount + " arguments" );
    }
}
