// Stand-in for the map maker's location service client, written for this build: the app only
// declares a field of this type, so it has no members.
package com.baidu.location;

/**
 * Location service client; nothing in the app starts it.
 */
public class LocationClient {
}
