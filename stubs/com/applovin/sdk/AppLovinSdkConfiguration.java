package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's configuration handed to the init listener (not served); the app reads nothing from it.
 */
public class AppLovinSdkConfiguration {
}
