package app.serialization

class DescriptorBuilder(@JvmField val serialName: String) {
    var annotations: List<Annotation> = emptyList()
}
