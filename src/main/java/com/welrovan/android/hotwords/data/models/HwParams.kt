/*
 * Holds install and version details, where only install_date is non-null.
 */
package com.welrovan.android.hotwords.data.models

data class HwParams(

    val clicker : Int?,
    val days_since_install: Long?,
    val install_date:String,
    val install_ver : String?,
    val current_ver:String?

)
