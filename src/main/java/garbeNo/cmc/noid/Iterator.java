/*
 * Enumerates every len-element subset of 0..max-1 in lexicographic order as an increasing index
 * array; for example, len 2 and max 3 give {0,1}, {0,2}, {1,2}. next mutates and returns the same
 * array.
 */
package garbeNo.cmc.noid;

class Iterator {

Iterator(int len,int max) {
	this.len = len;
	this.max = max;
	v = new int[len];
	for (int i = 0; i < len; i++) v[i] = i;
}

public boolean hasNext() {
	if (first) return (len>0);
	int k = len-1;
	while ((k >= 0) && (v[k] == k+max-len)) k--;
	return (k != -1);
}
public Object next() {
	if (first) {
		first = false;
		return v;
	}
	int k = len-1;
	while ((k >= 0) && (v[k] == k+max-len)) k--;
	if (k == -1) throw new RuntimeException();
	v[k]++;
	for (int j = k+1; j < len; j++) v[j] = v[j-1] + 1;
	return v;
}

public void remove() {
	throw new RuntimeException();
}

int[] v;
int max,len;
boolean first = true;

}
