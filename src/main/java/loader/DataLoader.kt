package loader

import java.util.logging.Logger
import repository.StorageRepository

/**
 * Built from a parent, a StorageRepository and a Logger; declares no members.
 */
class DataLoader(parent: Any?, repository: StorageRepository, logger: Logger)
