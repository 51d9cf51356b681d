package com.welrovan.android.model

/** The app-icon data a sidebar offers for a version (SidebarView.getIconMetaDataForVersion); no member is read. */
class AppIconMetaData
