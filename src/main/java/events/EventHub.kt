package events

/** The app's event bus under another name: the same greenrobot EventBus the sidebar screens post to. */
typealias EventHub = org.greenrobot.eventbus.EventBus
