package config

/** Options of a parser component. */
class ComponentConfig
