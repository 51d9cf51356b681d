package injection

/** The app's component as AdSdkProvider hands it out. */
typealias SdkComponent = app.calendar.injection.AppComponentApi
