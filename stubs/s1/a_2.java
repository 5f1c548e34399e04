// Stands in for the duration picker library's adapter marker type (PlaylistAdapter implements it).
package s1;

public interface a_2 {
}
