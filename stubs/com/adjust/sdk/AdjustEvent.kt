// Stand-in for the Adjust SDK's event (not served): an event token.
package com.adjust.sdk

class AdjustEvent(val eventToken: String)
