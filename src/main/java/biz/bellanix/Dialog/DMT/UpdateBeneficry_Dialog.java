/*
 * Declares a class with an empty body: no fields or methods.
 */
package biz.bellanix.Dialog.DMT;

public class UpdateBeneficry_Dialog {
}
