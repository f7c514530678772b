package loader

import java.util.logging.Logger
import repository.StorageRepository

class DataLoader(val parent: Any?, val repository: StorageRepository, val logger: Logger)
