/*
 * Enumerates deterministic AEAD key templates with a single constant, AES256_SIV, whose template
 * is resolved by name.
 */
package unnamed;

import java.security.GeneralSecurityException;

public enum DeterministicAeadTemplate {
    AES256_SIV;

    private final String mDeterministicAeadKeyTemplateName;

    DeterministicAeadTemplate() {
        this.mDeterministicAeadKeyTemplateName = "AES256_SIV";
    }

    /**
     * Looks the stored name up in TemplateRegistry on each call; lookup failures surface as
     * GeneralSecurityException.
     */
    public final KeyTemplateHandle getKeyTemplate() throws GeneralSecurityException {
        return TemplateRegistry.get(this.mDeterministicAeadKeyTemplateName);
    }
}
