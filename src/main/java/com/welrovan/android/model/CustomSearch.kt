package com.welrovan.android.model

/** One search the user ran: its text and how it was entered ("text", "audio", ...). */
data class CustomSearch(val searchText: String, val searchType: String = "text")
