// Stand-in for the Ads SDK's InitializationStatus: handed to the completion listener; no adapters here.
package d.e.b.a.a.x;

public class b_2 {
}
