package app.hotwords.config

/** An error of the hotwords SDK that is handed to the caller's listener. */
class SdkException(message: String) : Exception(message)
