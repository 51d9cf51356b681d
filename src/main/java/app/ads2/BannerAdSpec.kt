package app.ads2

/** A top-banner ad slot of the calendar screens; a screen posts it (or null for none). */
interface BannerAdSpec
