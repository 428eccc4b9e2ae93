package unnamed

/**
 * What the large-files screen asks of its view model: clean (delete the selection), scan again,
 * apply (nothing to do), select or unselect a whole category, select or unselect one file.
 */
sealed interface FilterAction

/**
 * This action carries no data, so one object serves every use.
 */
object ClearFilterAction : FilterAction

object ResetFilterAction : FilterAction

object ApplyFilterAction : FilterAction

class FilterKindAction(val kind: FilterKind) : FilterAction

class FilterItemAction(val item: FileItem) : FilterAction
