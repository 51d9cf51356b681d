package repository

import app.wallpapers.model.CategoryItem
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.IFailure

/** Where the wallpaper categories come from, laid out as the rows of the categories screen. */
interface CategoriesRepository {
    suspend fun getCategories(): Either<IFailure, List<CategoryItem>>
}
