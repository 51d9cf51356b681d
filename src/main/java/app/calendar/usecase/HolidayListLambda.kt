/*
 * Returns the repository's getHolidays result unchanged, with no dispatcher switch or error
 * handling.
 */
package app.calendar.usecase

class HolidayListLambda(private val useCase: HolidayListUseCase) {
    suspend operator fun invoke() = useCase.repository.getHolidays()
}
