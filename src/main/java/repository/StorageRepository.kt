package repository

import callback.CallbackWrapper
import java.util.logging.Logger
import parser.StorageProvider
import registry.Registry

class StorageRepository(val provider: StorageProvider, val logger: Logger, val registry: Registry, val callback: CallbackWrapper)
