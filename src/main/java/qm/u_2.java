package qm;

/**
 * Interface holding one constant, v, a q9.a_2 created when the interface is initialized.
 */
public interface u_2 {
    q9.a_2 v = new q9.a_2();
}
