package model

import java.time.YearMonth

/** One page of the month grid. */
data class MonthData(val yearMonth: YearMonth)
