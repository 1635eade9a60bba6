/*
 * Serializable form field of FieldType.EMAIL, registered under the serial name "email". toString
 * labels it Email and lists all five properties.
 */
package unnamed

@SerialName2("email")
@Serializable2
public data class EmailField(
	public override val id: String,
	public val name: String,
	public override val label: String,
	public val placeholder: String,
	public val email: String
) : FieldBase(FieldType.EMAIL) {

	override fun toString(): String {
		return "Email(id=${this.id}, name=${this.name}, label=${this.label}, placeholder=${this.placeholder}, email=${this.email})"
	}
}
