/*
 * Stand-in for Unity's player class, which the Unity engine provides on a device.
 * It holds only the member the plugin calls, and delivers each message by printing it
 * on one line to standard output: the game object, the method, then the message's
 * key=value pairs separated by spaces. It is compiled with the plugin but left out of its jar.
 */
package com.unity3d.player;

public class UnityPlayer
{
    public static void UnitySendMessage(final String gameObject, final String methodName, final String message)
    {
        System.out.println( "UnitySendMessage " + gameObject + " " + methodName + " " + message.trim().replace( '\n', ' ' ) );
    }
}
