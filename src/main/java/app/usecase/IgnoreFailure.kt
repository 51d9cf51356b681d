package app.usecase

import com.app.retrofit.network.response.IFailure

// Accepts a failure and does nothing with it
val IgnoreFailure: (IFailure) -> Unit = { }
