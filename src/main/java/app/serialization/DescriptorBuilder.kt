/*
 * Collects a descriptor's annotations, which start as an empty list.
 */
package app.serialization

class DescriptorBuilder(serialName: String) {
    var annotations: List<Annotation> = emptyList()
}
